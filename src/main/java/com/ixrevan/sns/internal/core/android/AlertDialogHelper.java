/*
 * Builds an alert dialog with a message and two buttons through SNSAlertDialogBuilder. Every
 * button and cancel path dismisses the dialog before running its callback. The negative button and
 * cancel share onNegative, while the positive button goes through AlertButtonClickListener kind 0,
 * which opens the app settings when onPositive is null. The returned dialog comes from create and
 * is not shown here.
 */
package com.ixrevan.sns.internal.core.android;

import Wc.C_2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.common.CommonExtensions;

public final class AlertDialogHelper {

    public static final AlertDialogHelper INSTANCE = new AlertDialogHelper();

    public static AlertDialog createDialog$default(AlertDialogHelper alertDialogHelper, Activity activity, CharSequence message, CharSequence positiveText, CharSequence negativeText, kd.a_2 onNegative, kd.a_2 onPositive, int mask, Object obj) {
        // Bit 16 of mask drops onNegative and bit 32 drops onPositive; e.g. mask 48 clears both,
        // so the positive button then opens the settings and the negative one only dismisses.
        return alertDialogHelper.createDialog(activity, message, positiveText, negativeText, (mask & 16) != 0 ? null : onNegative, (mask & 32) != 0 ? null : onPositive);
    }

    public static final void createDialog$dismissAndInvoke(kd.a_2 callback, DialogInterface dialogInterface, int which) {
        // Dismissal comes first, so the callback runs with the dialog already closing and a null
        // callback still closes it.
        dialogInterface.dismiss();
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Cancel runs the same onNegative callback as the negative button, so the caller cannot tell
     * the two apart.
     */
    public static final void createDialog$dismissAndInvokeCancel(kd.a_2 callback, DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void createDialog$dismissOrOpenSettings(kd.a_2 callback, Activity activity, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (callback != null) {
            callback.invoke();
        } else {
            CommonExtensions.openAppSettings(activity);
        }
    }

    public final AlertDialog createDialog(Activity activity, CharSequence message, CharSequence positiveText, CharSequence negativeText, final kd.a_2<C_2> onNegative, final kd.a_2<C_2> onPositive) {
        return new SNSAlertDialogBuilder(activity).setMessage(message).setNegativeButton(negativeText, (dialogInterface, which) -> {
            createDialog$dismissAndInvoke(onNegative, dialogInterface, which);
        }).setPositiveButton(positiveText, new AlertButtonClickListener(0, onPositive, activity)).setOnCancelListener(dialogInterface2 -> {
            createDialog$dismissAndInvokeCancel(onNegative, dialogInterface2);
        }).create();
    }
}
