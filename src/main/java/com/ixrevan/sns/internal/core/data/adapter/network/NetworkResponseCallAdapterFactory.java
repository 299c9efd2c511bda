/*
 * Produces a NetworkResponseCallAdapter only for return types whose raw type is d_2. The adapter
 * pairs the first type argument with an ErrorResponse error converter and the ResponseHandler this
 * factory shares with every adapter it creates.
 */
package com.ixrevan.sns.internal.core.data.adapter.network;

import com.ixrevan.sns.internal.core.common.ResponseHandler;
import com.ixrevan.sns.internal.core.data.model.remote.response.ErrorResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import xf.A_2;
import xf.d_2;
import xf.e_2;

public final class NetworkResponseCallAdapterFactory extends e_2.a_2 {

    public final ResponseHandler responseHandler;

    public NetworkResponseCallAdapterFactory(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override // xf.e_2.a_2
    public e_2<?, ?> get(Type type, Annotation[] annotationArr, A_2 retrofit) {
        // Any other raw type yields null, so this factory makes no adapter for it.
        if (!d_2.class.equals(getRawType(type))) {
            return null;
        }
        // A raw d_2 without a type argument gives no body type to read, hence the exception.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("return type must be parameterized as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>");
        }
        // getParameterUpperBound resolves a wildcard to its bound, so both d_2<Foo> and d_2<?
        // extends Foo> give Foo; the error converter is what retrofit.c returns for ErrorResponse
        // and this method's annotations.
        NetworkResponseCallAdapter networkResponseCallAdapter = new NetworkResponseCallAdapter(getParameterUpperBound(0, (ParameterizedType) type), retrofit.c(ErrorResponse.class, annotationArr), this.responseHandler);
        return networkResponseCallAdapter;
    }
}
