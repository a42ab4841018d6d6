/* Stand-in for AppLovin MAX: a load error. */
package com.applovin.mediation;

public interface MaxError {
    int NO_FILL = 204;

    int getCode();

    String getMessage();

    /** The stand-in's answer to every load. */
    MaxError NO_FILL_ERROR = new MaxError() {
        public int getCode() {
            return NO_FILL;
        }

        public String getMessage() {
            return standin.NoFill.MESSAGE;
        }

        @Override
        public String toString() {
            return "MaxError(code=" + NO_FILL + ", message=" + standin.NoFill.MESSAGE + ")";
        }
    };
}
