package myapp.medicine.shravan.myapp;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import myapp.medicine.shravan.myapp.activity.Merchant_List_Activity;
import myapp.medicine.shravan.myapp.activity.ProductsList;
import myapp.medicine.shravan.myapp.activity.SignInActivity;
import myapp.medicine.shravan.myapp.sqlite_db.DBHelper;

import static org.junit.Assert.assertEquals;

public class MerchantProductsTest extends AppTest {

    @Test
    public void employeesMerchantsFillTheSpinner() throws Exception {
        Spinner spinner = (Spinner) signIn().findViewById(R.id.spinner1);
        assertEquals(2, spinner.getCount());
        assertEquals("City Pharmacy", spinner.getItemAtPosition(0));
        assertEquals("Green Cross Medicals", spinner.getItemAtPosition(1));
    }

    @Test
    public void employeeWithoutMerchantsIsTold() throws Exception {
        final SignInActivity signIn = typeLogin("sita", "sita123");
        waitFor(() -> signIn.isFinishing());
        next(signIn, Merchant_List_Activity.class);
        waitFor(() -> "No Merchant Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownEmployeeIsTold() throws Exception {
        new DBHelper(Robolectric.setupActivity(SignInActivity.class)).addData("99", "Nobody");
        Robolectric.setupActivity(Merchant_List_Activity.class);
        waitFor(() -> "Invalid Employee Id".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chosenMerchantsProductsShowWithNamePriceStockAndImage() throws Exception {
        ProductsList products = openProducts(signIn(), 1);
        assertEquals("102", products.getIntent().getStringExtra("selected_merchant_id"));
        final GridView grid = (GridView) products.findViewById(R.id.listSubCategory);
        waitFor(() -> grid.getChildCount() == 2);
        final View row = grid.getChildAt(0);
        assertEquals("Vitamin C Tablets", text(row, R.id.txtProductName));
        assertEquals("30.0", text(row, R.id.txtProductPrice));
        assertEquals("200", text(row, R.id.txtProductQuantity));
        waitFor(() -> ((ImageView) row.findViewById(R.id.imgThumb)).getDrawable() != null);
    }

    @Test
    public void searchNarrowsTheListAndNoMatchShowsTheAlert() throws Exception {
        final ProductsList products = openProducts(signIn(), 0);
        final GridView grid = (GridView) products.findViewById(R.id.listSubCategory);
        final EditText keyword = (EditText) products.findViewById(R.id.edtKeyword);
        keyword.setText("SYRUP");
        products.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> ProductsList.products_basic_info_list.size() == 1 && grid.getChildCount() == 1);
        assertEquals("Cough Syrup 100ml", text(grid.getChildAt(0), R.id.txtProductName));

        keyword.setText("insulin");
        products.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> products.findViewById(R.id.txtAlert).getVisibility() == View.VISIBLE);
    }
}
