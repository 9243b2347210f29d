package app.alert.service;

public abstract class DefaultSettings {
    /**
     * Built once when the class loads and shared by every reader.
     */
    public static final R2.d_2 settings = R2.e_2.a();
}
