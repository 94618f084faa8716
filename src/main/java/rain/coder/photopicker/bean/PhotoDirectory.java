/*
 * A named group of photos; getPhotos returns the list itself, which MediaStoreHelper fills by
 * adding to it.
 */
package rain.coder.photopicker.bean;

import java.util.ArrayList;
import java.util.List;

public class PhotoDirectory {

    private String name;
    private List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
