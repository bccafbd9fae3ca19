/*
 * Supplies in-memory tracking data as RxJava Observables: a driver list that is always empty and a
 * car list of size identical entries. Each list is built when its method is called and is passed
 * to each subscriber's onNext, with no completion signal.
 */
package com.lorvinor.android.operator.moker.track;

import com.lorvinor.android.operator.model.fleet.FleetCar;
import com.lorvinor.android.operator.model.fleet.FleetDriver;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class TrackMock {

    public static Observable<List<FleetDriver>> getDriverTrackData(int size) {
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

    public static Observable<List<FleetCar>> getCarTrackData(int size) {
        List<FleetCar> mList = new ArrayList<>();
        FleetCar fleetCar;
        for (int i = 0; i < size; i++) {
            // Unlike the fleet car lists, each car here gets "Device off" as its fourth
            // constructor argument, and a size of zero or less gives an empty list.
            fleetCar = new FleetCar("KA01 SS 7564", "Maruti Suzuki Swift Desire", null, "Device off");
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
