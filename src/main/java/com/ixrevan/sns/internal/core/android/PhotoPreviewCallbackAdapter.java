/*
 * Adapts one target object to three callback interfaces, casting it separately in each method. c
 * forwards a fragment result to PhotoPreviewFragment.onFragmentResult, and invoke passes fields e
 * and l of a J_2 target to the listener's P method. b hands a result to
 * ContentPicker.Single.handleResult.
 */
package com.ixrevan.sns.internal.core.android;

import android.os.Bundle;

import androidx.fragment.app.K_2;

import com.ixrevan.sns.presentation.screen.preview.photo.PhotoPreviewFragment;

import d3.z_2;

import g3.l;

import k3.J_2;

public final class PhotoPreviewCallbackAdapter implements h.b_2, K_2, l.a_2 {
    public final Object target;

    public PhotoPreviewCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override // androidx.fragment.app.K_2
    public void c(Bundle bundle, String key) {
        // Arguments arrive as (bundle, key), but onFragmentResult takes them as (key, bundle).
        PhotoPreviewFragment.onFragmentResult((PhotoPreviewFragment) this.target, key, bundle);
    }

    @Override // g3.l.a_2
    public void invoke(Object obj) {
        z_2.c_2 listener = (z_2.c_2) obj;
        J_2 info = (J_2) this.target;
        listener.P(info.e, info.l);
    }

    @Override // h.b_2
    public void b(Object obj) {
        ContentPicker.Single.handleResult((ContentPicker.Single) this.target, obj);
    }
}
