package com.zalnevo.www.shrihanumanchalisa;

public class Config {
    /**
     * Both are compile-time constants, so they are inlined into every class that reads them.
     */
    public static final String EMAIL = "app.sender@mail.example";
    public static final String PASSWORD = "YOUR_PASSWORD";
}
