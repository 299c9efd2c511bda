/*
 * Adapts one target object to two callback interfaces. invoke reads field g of a J_2 target and
 * passes it to the listener's l method, while b forwards a List result to
 * ContentPicker.handleResult. The target must match the type the called method casts it to.
 */
package com.ixrevan.sns.internal.core.android;

import d3.z_2;

import g3.l;

import java.util.List;

import k3.J_2;

public final class ListConsumerAdapter implements h.b_2, l.a_2 {
    public final Object target;

    public ListConsumerAdapter(Object target) {
        this.target = target;
    }

    @Override // g3.l.a_2
    public void invoke(Object obj) {
        z_2.c_2 listener = (z_2.c_2) obj;
        J_2 info = (J_2) this.target;
        boolean value = info.g;
        listener.l(info.g);
    }

    @Override // h.b_2
    public void b(Object obj) {
        ContentPicker.handleResult((ContentPicker) this.target, (List) obj);
    }
}
