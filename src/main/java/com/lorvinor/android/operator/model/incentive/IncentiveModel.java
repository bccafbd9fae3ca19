/*
 * Gson mapping of incentive data: a visibility flag and fleet cars split into eligible and
 * non-eligible lists.
 */
package com.lorvinor.android.operator.model.incentive;

import com.google.gson.annotations.SerializedName;
import com.lorvinor.android.operator.model.fleet.FleetCar;

import java.util.ArrayList;
import java.util.List;

public class IncentiveModel {
    public IncentiveData data;

    public class IncentiveData {
        @SerializedName("isVisible")
        public boolean isVisible;

        @SerializedName("nonEligibleEntities")
        public NonEligibleEntities nonEligibleEntities;

        @SerializedName("eligibleEntities")
        public EligibleEntities eligibleEntities;
    }

    public class NonEligibleEntities {
        @SerializedName("cars")
        public List<FleetCar> cars = new ArrayList<>();
    }

    public class EligibleEntities {
        @SerializedName("cars")
        public List<FleetCar> cars = new ArrayList<>();
    }
}
