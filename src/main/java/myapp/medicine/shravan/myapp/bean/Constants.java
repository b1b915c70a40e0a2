package myapp.medicine.shravan.myapp.bean;

public class Constants {
    /**
     * Every endpoint below is built from this base once, when the class loads. Reassigning it
     * later does not change the URLs already built. The JVM system property api.root, when set,
     * takes its place, so a run or a test can point the app at the stub API server.
     */
    private static String root_domain_url = System.getProperty("api.root", "https://medicine-app.example/api");
    /**
     * Keep the trailing slash, because the adapters append image file names directly to this
     * value.
     */
    public static String root_image_url = root_domain_url + "/upload/";

    public static String loginAPI = root_domain_url + "/login_validator.php";
    public static String employeeListAPI = root_domain_url + "/get_user_details_by_id.php";
    public static String merchantsListAPI = root_domain_url + "/get_merchants_by_employee_id.php";
    public static String product_basic_infoAPI = root_domain_url + "/get_product_basic_info_by_user_id.php";
    public static String searchProductAPI = root_domain_url + "/get_single_product_info_by_product_name.php";


    public static String single_product_infoAPI = root_domain_url+"/get_single_product_details_by_product_id.php";
    public static String order_placeAPI = root_domain_url+"/set_order_details.php";

    public static String ordered_product_result_list_api = root_domain_url+"/get_order_info_by_order_id.php";

}
