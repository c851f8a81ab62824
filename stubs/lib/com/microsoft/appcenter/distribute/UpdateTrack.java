/* Stand-in for Microsoft AppCenter Distribute (not served by the registry): the update tracks. */
package com.microsoft.appcenter.distribute;

public final class UpdateTrack {
    public static final int PUBLIC = 1;
    public static final int PRIVATE = 2;

    private UpdateTrack() {}
}
