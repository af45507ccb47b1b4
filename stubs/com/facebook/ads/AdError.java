/* Stand-in for the banner ad SDK's AdError, with only what Output uses; no ad network is reached. */
package com.facebook.ads;

public class AdError
{
    private final String errorMessage;

    /**
     * Takes a message only, whereas the SDK's AdError also carries an error code.
     */
    public AdError(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
