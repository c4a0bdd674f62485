/*
 * Gives Retrofit a way to build RxJavaHelper return types. get accepts only that raw type, asks
 * the stock RxJava2 factory for an adapter to the matching Observable, and wraps each adapted
 * call. Every other return type is left to the other registered factories.
 */
package com.selviro.transceiver.net.adapter;

import com.google.gson.reflect.TypeToken;
import com.selviro.transceiver.rxjava.RxJavaHelper;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Lets ApiServer methods return RxJavaHelper&lt;X&gt;: the call is adapted as Observable&lt;X&gt; by
 * the RxJava2 adapter and wrapped. No scheduler is applied.
 */
public class RxJavaHelper2CallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory mDelegate = RxJava2CallAdapterFactory.create();

    public static RxJavaHelper2CallAdapterFactory create() {
        return new RxJavaHelper2CallAdapterFactory();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so Retrofit
        // tries the next factory.
        if (getRawType(returnType) != RxJavaHelper.class) {
            return null;
        }
        // returnType must be parameterized. For example, RxJavaHelper<BaseDTO<User>> gives
        // itemType BaseDTO<User> and observableType Observable<BaseDTO<User>>.
        Type itemType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type observableType = TypeToken.getParameterized(Observable.class, itemType).getType();
        CallAdapter<Object, Observable<Object>> adapter =
                (CallAdapter<Object, Observable<Object>>) mDelegate.get(observableType, annotations, retrofit);
        return new CallAdapter<Object, RxJavaHelper<Object>>() {
            @Override
            public Type responseType() {
                // Taken from the delegate, so the converter decodes the body exactly as it would
                // for the matching Observable return type.
                return adapter.responseType();
            }

            @Override
            public RxJavaHelper<Object> adapt(Call<Object> call) {
                // The delegate turns each call into an Observable, and a new RxJavaHelper wraps
                // it.
                return new RxJavaHelper<>(adapter.adapt(call));
            }
        };
    }
}
