/*
 * Holds one image's file path, as MediaStoreHelper reads it.
 */
package rain.coder.photopicker.bean;

public class Photo {

    private String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
