package com.zalnevo.www.shrihanumanchalisa;

public class Config {
    /**
     * The sender's address is a compile-time constant, inlined into every class that reads it. Its
     * password is not kept in the app: it is the System property mail.smtp.password.
     */
    public static final String EMAIL = "app.sender@mail.example";
    public static final String PASSWORD = System.getProperty("mail.smtp.password");
}
