/*
 * Plain holder pairing a city's id with its name, both strings.
 */
package com.lorvinor.android.operator.model.main;

public class City {
    public String id;
    public String name;
}
