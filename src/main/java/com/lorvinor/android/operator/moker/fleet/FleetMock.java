/*
 * Supplies in-memory fleet data as RxJava Observables so driver and car lists can be produced
 * without a server. Each method builds its list as soon as it is called, sized by size, and wraps
 * it in an Observable that passes that same list to every subscriber through onNext without ever
 * signalling completion or error. Driver lists are always empty, while car lists hold size
 * identical FleetCar entries.
 */
package com.lorvinor.android.operator.moker.fleet;

import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class FleetMock {

    public static Observable<List<FleetDriver>> getDriverFleetData(int size) {
        List<FleetDriver> mList = new ArrayList<>();
        // no mock drivers are generated, the list stays empty
        for (int i = 0; i < size; i++) {
        }
        // The list is built before anyone subscribes, so every subscriber shares one mutable
        // instance and sees any change made to it.
        return Observable.create(new Observable.OnSubscribe<List<FleetDriver>>() {
            @Override
            public void call(Subscriber<? super List<FleetDriver>> subscriber) {
                subscriber.onNext(mList);
            }
        });
    }

    /**
     * For size 3 the list holds three separate FleetCar objects with the same two strings and null
     * for the last two arguments, and a size of zero or less yields an empty list.
     */
    public static Observable<List<FleetCar>> getCarFleetData(int size) {
        List<FleetCar> mList = new ArrayList<>();
        FleetCar fleetCar;
        for (int i = 0; i < size; i++) {
            fleetCar = new FleetCar("KA01 SS 7564", "Maruti Suzuki Swift Desire", null, null);
            mList.add(fleetCar);
        }
        return Observable.create(new Observable.OnSubscribe<List<FleetCar>>() {
            @Override
            public void call(Subscriber<? super List<FleetCar>> subscriber) {
                subscriber.onNext(mList);
            }
        });
    }

    public static Observable<List<FleetDriver>> getDriverPerformanceData(int size) {
        List<FleetDriver> mList = new ArrayList<>();
        // no mock drivers are generated, the list stays empty
        for (int i = 0; i < size; i++) {
        }
        return Observable.create(new Observable.OnSubscribe<List<FleetDriver>>() {
            @Override
            public void call(Subscriber<? super List<FleetDriver>> subscriber) {
                subscriber.onNext(mList);
            }
        });
    }

    /**
     * Builds the same content as getCarFleetData, so performance and fleet callers receive equal
     * car lists for equal sizes.
     */
    public static Observable<List<FleetCar>> getCarPerformanceData(int size) {
        List<FleetCar> mList = new ArrayList<>();
        FleetCar fleetCar;
        for (int i = 0; i < size; i++) {
            fleetCar = new FleetCar("KA01 SS 7564", "Maruti Suzuki Swift Desire", null, null);
            mList.add(fleetCar);
        }
        return Observable.create(new Observable.OnSubscribe<List<FleetCar>>() {
            @Override
            public void call(Subscriber<? super List<FleetCar>> subscriber) {
                subscriber.onNext(mList);
            }
        });
    }
}
