/*
 * Tests of the input checks in Utils, each probing the edges of one rule: its length bounds, its
 * allowed characters and its fixed positions.
 */
package cn.draritro.sdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void loginNamesAreFiveToTwentyLettersOrDigits() {
        assertTrue(Utils.usernameValidationForLogin("abcde"));
        // Twenty characters is the upper bound and passes; 21 fails, as do 4 characters or an
        // underscore.
        assertTrue(Utils.usernameValidationForLogin("12345678901234567890"));
        assertFalse(Utils.usernameValidationForLogin("abcd"));
        assertFalse(Utils.usernameValidationForLogin("123456789012345678901"));
        assertFalse(Utils.usernameValidationForLogin("abc_de"));
    }

    @Test
    public void registerNamesMixLettersAndDigits() {
        assertTrue(Utils.usernameValidationForRegister("abcd1"));
        // A register name needs both a letter and a digit, so six letters or six digits fail, and
        // ab1 fails on length alone.
        assertFalse(Utils.usernameValidationForRegister("abcdef"));
        assertFalse(Utils.usernameValidationForRegister("123456"));
        assertFalse(Utils.usernameValidationForRegister("ab1"));
    }

    @Test
    public void passwordsAreSixToTwentyLettersOrDigits() {
        assertTrue(Utils.passwordValidation("abc123"));
        assertFalse(Utils.passwordValidation("abc12"));
        // Passwords have the same 20-character ceiling as login names, but the floor is 6, and a
        // space is rejected.
        assertTrue(Utils.passwordValidation("a1234567890123456789"));
        assertFalse(Utils.passwordValidation("a12345678901234567890"));
        assertFalse(Utils.passwordValidation("abc 123"));
    }

    @Test
    public void phonesAreMainlandMobileNumbers() {
        assertTrue(Utils.phoneValidation("13800138000"));
        assertTrue(Utils.phoneValidation("19912345678"));
        // Only the second digit varies here: 3 and 9 pass and 2 fails, and the length must be
        // exactly 11.
        assertFalse(Utils.phoneValidation("12800138000"));
        assertFalse(Utils.phoneValidation("1380013800"));
        assertFalse(Utils.phoneValidation("138001380001"));
    }

    @Test
    public void idNumbersAreSeventeenDigitsThenDigitOrX() {
        assertTrue(Utils.idNumberValidation("11010519491231002X"));
        assertTrue(Utils.idNumberValidation("110105194912310021"));
        // Only the last of the 18 characters may be X; a Y there, an X in front, or 17 digits
        // alone all fail.
        assertFalse(Utils.idNumberValidation("11010519491231002Y"));
        assertFalse(Utils.idNumberValidation("11010519491231002"));
        assertFalse(Utils.idNumberValidation("X10105194912310021"));
    }
}
