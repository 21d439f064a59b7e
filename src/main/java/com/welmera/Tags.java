package com.welmera;

/** Version metadata for this mod. */
public class Tags {

    public static final String VERSION = "1.0.0";

    private Tags() {}
}
