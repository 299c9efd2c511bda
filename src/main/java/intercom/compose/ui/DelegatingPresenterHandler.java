/*
 * Chooses by variant between two calls on the stored target. Variant 0 calls h0_2.a_2.g with the
 * target and 0, 0 and returns Unit.
 */
package intercom.compose.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.overlay.OverlayPresenter;

import n1.h0_2;

public final class DelegatingPresenterHandler implements Function1 {
    public final int variant;
    public final Object target;

    public DelegatingPresenterHandler(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any other variant treats target as an OverlayPresenter.
        switch (this.variant) {
            case 0:
                h0_2.a_2.g((h0_2.a_2) obj, (h0_2) this.target, 0, 0);
                return Unit.INSTANCE;
            default:
                // Unlike variant 0, this branch returns the result of OverlayPresenter.b itself,
                // with the argument cast to AppConfig.
                return OverlayPresenter.b((OverlayPresenter) this.target, (AppConfig) obj);
        }
    }
}
