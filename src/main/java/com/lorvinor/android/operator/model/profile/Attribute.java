/*
 * One labelled profile value for display: each constructor fills a type code, a text value and an
 * isNormal flag. The phone and address constructors also copy the editable, in-progress and route
 * fields from their source. The constructors are package-private, so only classes in this package
 * create attributes.
 */
package com.lorvinor.android.operator.model.profile;

import com.lorvinor.android.operator.ui.landing.login.countrysupport.CountryHelper;

public class Attribute extends Common {
    String type;
    String value;
    boolean isNormal;

    /**
     * With a null item the value is "", both flags become false and the route is empty; otherwise
     * all of them come from the item.
     */
    Attribute(String type, ProfileTextItem mItem, boolean isNormal) {
        this.type = type;
        // type "0" holds a phone number, shown with the country dialing code
        if ("0".equalsIgnoreCase(type)) {
            value = mItem != null ? CountryHelper.getCountryDialingCode() + " " + mItem.value : "";
        } else {
            value = mItem == null ? "" : mItem.value;
        }

        this.isNormal = isNormal;
        this.isEditable = mItem == null ? false : mItem.isEditable;
        this.inProgress = mItem == null ? false : mItem.inProgress;
        this.route = mItem == null ? "" : mItem.route;
    }

    /**
     * Takes the text as given and leaves the inherited fields at Common's starting values: false,
     * false and a null route.
     */
    Attribute(String type, String mItem, boolean isNormal) {
        this.type = type;
        this.value = mItem;
        this.isNormal = isNormal;
    }

    /**
     * The value is the address's multi-line toString text, or "" when no address is given.
     */
    Attribute(String type, AddressModel mAddress, boolean isNormal) {
        this.type = type;
        this.value = mAddress == null ? "" : mAddress.toString();
        this.isNormal = isNormal;
        this.isEditable = mAddress == null ? false : mAddress.isEditable;
        this.inProgress = mAddress == null ? false : mAddress.inProgress;
        this.route = mAddress == null ? "" : mAddress.route;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isNormal() {
        return isNormal;
    }

    public void setIsNormal(boolean isNormal) {
        this.isNormal = isNormal;
    }
}
