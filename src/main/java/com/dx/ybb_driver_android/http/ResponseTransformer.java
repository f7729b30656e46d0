/*
 * Unwraps the server's BaseResponse envelope for Retrofit observables. handleResponse turns a
 * success code into the bare data and any other code into an error, and it moves the work to the
 * IO scheduler with delivery on the Android main thread. Applied with compose, it feeds
 * BaseSubscriber, whose onError reads the messages made here.
 */
package com.dx.ybb_driver_android.http;

import com.dx.ybb_driver_android.base.BaseResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResponseTransformer {
    /**
     * Emits one value and completes, sending anything thrown during delivery to onError. A null
     * data field is emitted as null.
     */
    private static <T> Observable<T> just(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static <T> Observable.Transformer<BaseResponse<T>, T> handleResponse() {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> observable) {
                // subscribeOn runs the HTTP call on an IO thread, and observeOn delivers onNext,
                // onError and onCompleted on the main thread, so subscribers may touch views.
                return observable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> response) {
                        // Both 200 and 0 count as success. For example, code 500 with msg "x"
                        // becomes an error whose message is "x".
                        if (response.getCode() == 200 || response.getCode() == 0) {
                            return just(response.getData());
                        }else if(response.getCode() == 401){
                            // 登录过期，由BaseSubscriber识别"4010101"并跳转登录
                            return Observable.error(new Exception("4010101"));
                        }else{
                            return Observable.error(new Exception(response.getMsg()));
                        }
                    }
                }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
