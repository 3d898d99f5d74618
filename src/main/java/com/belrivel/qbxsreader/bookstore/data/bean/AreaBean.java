package com.belrivel.qbxsreader.bookstore.data.bean;

/**
 * 所在地区 (pub/location/area): the country the server places the user in.
 */
public class AreaBean {
    private String country;

    public String getCountry() {
        return country;
    }
}
