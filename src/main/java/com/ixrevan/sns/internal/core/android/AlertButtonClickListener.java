/*
 * Dispatches a dialog button click on kind. Kind 0 dismisses the dialog and then runs the kd.a_2
 * callback held in first, or opens the app settings for the Activity in second when that callback
 * is null. Any other kind hands the fragment and Map to
 * SNSVideoIdentFragment.onPermissionDialogClick.
 */
package com.ixrevan.sns.internal.core.android;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixrevan.sns.videoident.presentation.SNSVideoIdentFragment;

import java.util.Map;

public final class AlertButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick, and first and second must hold the types that branch casts
     * to.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AlertButtonClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                AlertDialogHelper.createDialog$dismissOrOpenSettings((kd.a_2) this.first, (Activity) this.second, dialog, i);
                return;
            default:
                SNSVideoIdentFragment.onPermissionDialogClick((SNSVideoIdentFragment) this.first, (Map) this.second, dialog, i);
                return;
        }
    }
}
