package cn.draritro.sdk.util;

/**
 * Input rules of the login and register panels.
 */
public class Utils {
    /** 5-20 letters or digits. */
    public static boolean usernameValidationForLogin(String name) {
        return name != null && name.matches("[A-Za-z0-9]{5,20}");
    }

    /** 5-20 letters and digits, with at least one of each. */
    public static boolean usernameValidationForRegister(String name) {
        return usernameValidationForLogin(name) && name.matches(".*[A-Za-z].*") && name.matches(".*[0-9].*");
    }

    /** 6-20 letters or digits. */
    public static boolean passwordValidation(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,20}");
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean phoneValidation(String phone) {
        return phone != null && phone.matches("1[3-9][0-9]{9}");
    }

    /** An 18-character resident ID number: 17 digits, then a digit or X. */
    public static boolean idNumberValidation(String id) {
        return id != null && id.matches("[0-9]{17}[0-9X]");
    }
}
