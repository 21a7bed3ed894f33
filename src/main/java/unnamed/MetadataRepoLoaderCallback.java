/*
 * Receives a loaded MetadataRepo through onLoaded, or the failure through onFailed.
 */
package unnamed;

public interface MetadataRepoLoaderCallback {
    void onLoaded(MetadataRepo repo);

    void onFailed(Throwable error);
}
