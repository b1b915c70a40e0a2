/*
 * Plain holder for one image name string; it neither builds the full URL nor checks that a name is
 * set.
 */
package myapp.medicine.shravan.myapp.bean;

/**
 * The descriptive side of a product: its image file name under Constants.root_image_url.
 */
public class ProductGeneralInformation {
    private String image1;

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }
}
