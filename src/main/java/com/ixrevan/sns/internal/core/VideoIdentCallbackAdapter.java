/*
 * Routes two unrelated callbacks through one object whose target type depends on the interface
 * used. e needs an r_2 target and b a SNSVideoIdentFragment, so calling the other method fails its
 * cast with ClassCastException.
 */
package com.ixrevan.sns.internal.core;

import Y0.i_2;
import Y0.r_2;

import com.ixrevan.sns.videoident.presentation.SNSVideoIdentFragment;

import java.util.Map;

public final class VideoIdentCallbackAdapter implements i_2, h.b_2 {
    public final Object target;

    public VideoIdentCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override // Y0.i_2
    public double e(double x) {
        r_2 params = (r_2) this.target;
        // Piecewise curve: at or above threshold e it is (b·x + c)^a, and below it the line x·d;
        // e.g. a=2, b=1, c=0, d=0.5, e=1 gives 9 for x=3 and 0.25 for x=0.5.
        return x >= params.e ? Math.pow(params.b * x + params.c, params.a) : x * params.d;
    }

    @Override // h.b_2
    public void b(Object obj) {
        SNSVideoIdentFragment.onPermissionsResult((SNSVideoIdentFragment) this.target, (Map) obj);
    }
}
