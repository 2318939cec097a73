/*
 * Gives one transformer that moves a stream's subscription work onto the IO scheduler and its
 * results onto the Android main thread.
 */
package com.ixvato.jqk.httplib.utils;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxUtil {

    private RxUtil() {
    }

    /** Runs the request on the IO threads and delivers its result on the main thread. */
    public static <T> SchedulerTransformer<T> rxSchedulerHelper() {
        // A new instance per call. It holds no state, so sharing one would also work.
        return new SchedulerTransformer<>();
    }

    /**
     * Implements both transformer types, so the same helper can be passed to compose on a Flowable
     * or an Observable.
     */
    public static final class SchedulerTransformer<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T> {

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            // subscribeOn sets where the upstream work starts, wherever it is placed in the chain.
            // observeOn switches only the steps after it, so operators a caller adds after compose
            // run on the main thread.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
