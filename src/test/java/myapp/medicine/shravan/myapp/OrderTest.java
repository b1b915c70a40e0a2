package myapp.medicine.shravan.myapp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import myapp.medicine.shravan.myapp.activity.Merchant_List_Activity;
import myapp.medicine.shravan.myapp.activity.OrderList;
import myapp.medicine.shravan.myapp.activity.OrderResultActivity;
import myapp.medicine.shravan.myapp.activity.ProductDescription;
import myapp.medicine.shravan.myapp.activity.ProductsList;
import myapp.medicine.shravan.myapp.bean.Constants;
import myapp.medicine.shravan.myapp.bean.Product;
import myapp.medicine.shravan.myapp.sqlite_db.DBHelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderTest extends AppTest {

    /** Opens the product at the position of the grid and waits for its details. */
    static ProductDescription openDescription(ProductsList products, final int position) throws Exception {
        final GridView grid = (GridView) products.findViewById(R.id.listSubCategory);
        waitFor(() -> grid.getChildCount() > position);
        grid.performItemClick(grid.getChildAt(position), position, position);
        final ProductDescription description = next(products, ProductDescription.class);
        waitFor(() -> !text(description, R.id.txtProductQuantity).isEmpty());
        return description;
    }

    static void addToCart(ProductDescription description, String quantity) {
        ((EditText) description.findViewById(R.id.edtQuantity)).setText(quantity);
        description.findViewById(R.id.btnAddToCart).performClick();
    }

    /** Signs in, puts 2 of product 1 (12.50) and 3 of product 3 (60.00) in the cart, opens it. */
    static OrderList fillCart() throws Exception {
        ProductsList products = openProducts(signIn(), 0);
        addToCart(openDescription(products, 0), "2");
        addToCart(openDescription(products, 2), "3");
        clickMenu(products, R.id.action_cart_1);
        return next(products, OrderList.class);
    }

    static View row(OrderList cart, int position) throws Exception {
        final RecyclerView rv = (RecyclerView) cart.findViewById(R.id.rv);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void descriptionShowsTheProductAndAddsOrSumsItsQuantityInTheCart() throws Exception {
        final ProductDescription description = openDescription(openProducts(signIn(), 0), 1);
        assertEquals("Amoxicillin 250mg", text(description, R.id.txtProductName));
        assertEquals("Price: 45.00", text(description, R.id.txtProductPrice));
        assertEquals("In stock: 80", text(description, R.id.txtProductQuantity));
        waitFor(() -> ((ImageView) description.findViewById(R.id.imgThumb)).getDrawable() != null);

        addToCart(description, "");
        assertEquals("Please enter the quantity", ShadowToast.getTextOfLatestToast());
        DBHelper2 cart = new DBHelper2(description);
        assertEquals(0, cart.getCountOfData());

        addToCart(description, "4");
        addToCart(description, "5");
        ArrayList<Product> rows = cart.getProductDetails();
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getId());
        assertEquals("9", rows.get(0).getQuantity());
        assertEquals("45.0", rows.get(0).getProductCommercial().getMrp());
    }

    @Test
    public void cartShowsItsRowsAndTotal() throws Exception {
        OrderList cart = fillCart();
        assertEquals("Paracetamol 500mg", text(row(cart, 0), R.id.product_name));
        assertEquals("2", text(row(cart, 0), R.id.product_quan));
        assertEquals("12.5", text(row(cart, 0), R.id.product_price));
        assertEquals("Cough Syrup 100ml", text(row(cart, 1), R.id.product_name));
        assertEquals("205.0", text(cart, R.id.txtTotalCost1));
    }

    @Test
    public void cancelOrderClearsTheCart() throws Exception {
        OrderList cart = fillCart();
        cart.findViewById(R.id.cancelOrder).performClick();
        confirmDialog();
        assertEquals(0, new DBHelper2(cart).getCountOfData());
        next(cart, Merchant_List_Activity.class);
    }

    @Test
    public void emptyCartCannotBeCancelledOrPlaced() {
        OrderList cart = Robolectric.setupActivity(OrderList.class);
        for (int button : new int[]{R.id.cancelOrder, R.id.orderPlace}) {
            ShadowToast.reset();
            cart.findViewById(button).performClick();
            confirmDialog();
            assertEquals("Please create your order list first", ShadowToast.getTextOfLatestToast());
        }
        assertNull(org.robolectric.Shadows.shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void placedOrderOpensItsResultWithTheServersPricesAndEmptiesTheCart() throws Exception {
        final OrderList cart = fillCart();
        cart.findViewById(R.id.orderPlace).performClick();
        confirmDialog();
        waitFor(() -> cart.isFinishing());
        assertEquals(0, new DBHelper2(cart).getCountOfData());

        final OrderResultActivity result = next(cart, OrderResultActivity.class);
        assertTrue(result.getIntent().getStringExtra("order_id").matches("\\d+"));
        waitFor(() -> !text(result, R.id.txtTotalCost1).isEmpty());
        assertEquals("Total: 205.00", text(result, R.id.txtTotalCost1));
        final RecyclerView rv = (RecyclerView) result.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 2);
        View second = rv.getChildAt(1);
        assertEquals("Cough Syrup 100ml", text(second, R.id.product_name));
        assertEquals("3", text(second, R.id.product_quan));
        assertEquals("60.00", text(second, R.id.product_price));
        assertEquals("180.00", text(second, R.id.totalProductPrice));
        waitFor(() -> ((ImageView) second.findViewById(R.id.product_photo)).getDrawable() != null);
    }

    @Test
    public void refusedOrUnsentOrderShowsTryAgainAndKeepsTheCart() throws Exception {
        OrderList cart = fillCart();
        String order_placeAPI = Constants.order_placeAPI;
        Constants.order_placeAPI = unreachable(order_placeAPI);
        try {
            cart.findViewById(R.id.orderPlace).performClick();
            confirmDialog();
            waitFor(() -> "Try Again".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constants.order_placeAPI = order_placeAPI;
        }
        assertEquals(2, new DBHelper2(cart).getCountOfData());

        ShadowToast.reset();
        new DBHelper2(cart).addData("999", "1", "Withdrawn product", "10.0");
        cart.findViewById(R.id.orderPlace).performClick();
        confirmDialog();
        waitFor(() -> "Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, new DBHelper2(cart).getCountOfData());
    }
}
