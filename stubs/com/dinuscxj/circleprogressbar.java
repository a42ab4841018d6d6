/*
 * Stand-in: the app's key holder for its encrypted server addresses. It is a placeholder that holds
 * no key, so every decode fails and the app takes each address from its setting (README).
 */
package com.dinuscxj;

public class circleprogressbar {
    public static String getcircleprogressbarnumber() {
        return "no key";
    }
}
