/*
 * Wraps each call given to adapt in a NetworkResponseCall that shares this adapter's
 * errorConverter and ResponseHandler, so every adapted call handles its E errors the same way.
 * responseType reports the body type S chosen by NetworkResponseCallAdapterFactory.
 */
package com.ixrevan.sns.internal.core.data.adapter.network;

import com.ixrevan.sns.internal.core.common.ResponseHandler;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import xf.d_2;
import xf.e_2;
import xf.h_2;

public final class NetworkResponseCallAdapter<S, E> implements e_2<S, d_2<S>> {

    public final h_2<ResponseBody, E> errorConverter;

    public final ResponseHandler responseHandler;

    /**
     * Set by the factory to the first type argument's upper bound, e.g. Foo for d_2<Foo>.
     */
    public final Type responseType;

    public NetworkResponseCallAdapter(Type responseType, h_2<ResponseBody, E> errorConverter, ResponseHandler responseHandler) {
        this.responseType = responseType;
        this.errorConverter = errorConverter;
        this.responseHandler = responseHandler;
    }

    @Override // xf.e_2
    public d_2<S> adapt(d_2<S> call) {
        return new NetworkResponseCall(call, this.errorConverter, this.responseHandler);
    }

    @Override // xf.e_2
    public Type responseType() {
        return this.responseType;
    }
}
