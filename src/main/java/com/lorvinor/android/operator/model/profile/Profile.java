/*
 * Assembles a profile through a fluent Builder: setter calls store scalars and lists, and the
 * addAttr, addLaunchableAttr and addFooterLaunchableAttr methods queue attribute entries in call
 * order. build() passes the Builder to the private constructor, which copies the scalars, keeps
 * the passed lists by reference, and flattens the three attribute groups into one fresh list
 * separated by "section" marker entries. After construction only the image item can change,
 * through setImageUrl. Builder changes made after build() do not reach an already built attribute
 * list, because the entries were copied into it.
 */
package com.lorvinor.android.operator.model.profile;

import java.util.ArrayList;
import java.util.List;

public class Profile {
    /**
     * Flattened attribute list, always rebuilt by the constructor; it holds at least the two
     * section markers, so it is never empty after build.
     */
    private List<Attribute> mAttributes = null;

    private List<AccountDetails> accountDetails = null;

    private List<BankAccounts> bankAccountsList = null;

    private String name;

    private String rating;

    private String carCategory;

    private String carCategoryAliasName;

    private String carCategoryDisplayName;

    private String mDisplayState;

    private Documents mDocuments = null;

    private ProfileTextItem imageUrl;

    private String json;

    /**
     * Scalars are copied, but the account, bank and documents values keep the Builder's own
     * objects, so the Builder and every Profile built from it share them.
     */
    private Profile(Builder builder) {
        name = builder.name;
        rating = builder.rating;
        carCategory = builder.carCategory;
        carCategoryAliasName = builder.carCategoryAliasName;
        carCategoryDisplayName = builder.carCategoryDisplayName;
        mAttributes = new ArrayList<>();
        // Leading section marker, added unconditionally. Example: two addAttr calls, one
        // addLaunchableAttr call and no footer entries give [section, a1, a2, section, l1], five
        // entries; with nothing queued the list is just the two markers.
        mAttributes.add(new Attribute("section", "", true));
        // A group with no attributes still gets its marker; only its entries are skipped.
        if (builder.mAttributes != null) {
            mAttributes.addAll(builder.mAttributes);
        }
        // This second marker is added even when no launchable attributes were queued, so the
        // launchable group always has its boundary.
        mAttributes.add(new Attribute("section", "", true));
        if (builder.mLaunchableAttrs != null) {
            mAttributes.addAll(builder.mLaunchableAttrs);
        }
        // Unlike the first two groups, the footer group gets its marker only when it has at least
        // one entry; adding one footer entry to the example above gives seven entries.
        if (builder.mFooterLaunchableAttrs != null && builder.mFooterLaunchableAttrs.size() > 0) {
            mAttributes.add(new Attribute("section", "", true));
            mAttributes.addAll(builder.mFooterLaunchableAttrs);
        }
        accountDetails = builder.accountDetails;
        mDocuments = builder.mDocuments;
        mDisplayState = builder.displayState;
        imageUrl = builder.imageUrl;
        bankAccountsList = builder.bankAccountsList;
        json = builder.json;

    }

    public List<AccountDetails> getAccountDetails() {
        return accountDetails;
    }

    public List<Attribute> getAttributes() {
        return mAttributes;
    }

    public List<BankAccounts> getBankAccountsList() {
        return bankAccountsList;
    }

    public String getCarCategory() {
        return carCategory;
    }

    /**
     * The only mutator: it replaces the image item after build, while every other field stays as
     * the Builder set it.
     */
    public void setImageUrl(ProfileTextItem imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCarCategoryAliasName() {
        return carCategoryAliasName;
    }

    public String getCarCategoryDisplayName() {
        return carCategoryDisplayName;
    }

    public String getDisplayState() {
        return mDisplayState;
    }

    public Documents getDocuments() {
        return mDocuments;
    }

    public ProfileTextItem getImageUrl() {
        return imageUrl;
    }

    public String getJson() {
        return json;
    }

    public String getName() {
        return name;
    }

    public String getRating() {
        return rating;
    }

    /**
     * Collects values across chained calls; each setter overwrites any earlier value and returns
     * the same Builder. The attribute lists start null and are created on first add, which is why
     * the constructor checks them for null.
     */
    public static class Builder {
        private List<Attribute> mAttributes = null;
        private List<Attribute> mLaunchableAttrs = null;
        private List<Attribute> mFooterLaunchableAttrs = null;
        private List<AccountDetails> accountDetails = null;
        private List<BankAccounts> bankAccountsList = null;
        private String name;
        private ProfileTextItem imageUrl;
        private String rating;
        private String carCategory;
        private String carCategoryAliasName;
        private String carCategoryDisplayName;
        private String address;
        private String displayState;
        private Documents mDocuments = null;
        private String json;

        public Builder() {
            //Empty constructor
        }

        /**
         * Regular attributes are stored with the flag true, while launchable and footer ones get
         * false; within each group entries keep their call order.
         */
        public Builder addAttr(String attr, ProfileTextItem value) {
            if (mAttributes == null) {
                mAttributes = new ArrayList<>();
            }
            mAttributes.add(new Attribute(attr, value, true));
            return this;
        }

        public Builder addAttr(String attr, AddressModel value) {
            if (mAttributes == null) {
                mAttributes = new ArrayList<>();
            }
            mAttributes.add(new Attribute(attr, value, true));
            return this;
        }

        public Builder addAttr(String attr, String value) {
            if (mAttributes == null) {
                mAttributes = new ArrayList<>();
            }
            mAttributes.add(new Attribute(attr, value, true));
            return this;
        }

        public Builder addLaunchableAttr(String attr, String value) {
            if (mLaunchableAttrs == null) {
                mLaunchableAttrs = new ArrayList<>();
            }
            mLaunchableAttrs.add(new Attribute(attr, value, false));
            return this;
        }

        public Builder addFooterLaunchableAttr(String attr, String value) {
            if (mFooterLaunchableAttrs == null) {
                mFooterLaunchableAttrs = new ArrayList<>();
            }
            mFooterLaunchableAttrs.add(new Attribute(attr, value, false));
            return this;
        }

        /**
         * Each call makes a new Profile with its own attribute list, but repeated builds share the
         * same account list, bank list and documents object.
         */
        public Profile build() {
            return new Profile(this);
        }

        public Builder accountDetails(List<AccountDetails> value) {
            this.accountDetails = value;
            return this;
        }

        public Builder bankAccounts(List<BankAccounts> bankAccountsList) {
            this.bankAccountsList = bankAccountsList;
            return this;
        }

        public Builder category(String category) {
            this.carCategory = category;
            return this;
        }

        public Builder categoryAliasName(String categoryAliasName) {
            this.carCategoryAliasName = categoryAliasName;
            return this;
        }

        public Builder categoryDisplayName(String categoryDisplayName) {
            this.carCategoryDisplayName = categoryDisplayName;
            return this;
        }

        public Builder displayState(String displayState) {
            this.displayState = displayState;
            return this;
        }

        public Builder documents(Documents value) {
            this.mDocuments = value;
            return this;
        }

        public Builder imageUrl(ProfileTextItem val) {
            this.imageUrl = val;
            return this;
        }

        public Builder json(String json) {
            this.json = json;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder rating(String rating) {
            this.rating = rating;
            return this;
        }
    }


}
