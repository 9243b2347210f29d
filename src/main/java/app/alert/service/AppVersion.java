package app.alert.service;

import M2.I_2;
import M2.J_2;

public abstract class AppVersion {
    /**
     * Built once when the class loads, from the four components in the order shown.
     */
    public static final I_2 VERSION = J_2.a(0, 1, 0, 5);
}
