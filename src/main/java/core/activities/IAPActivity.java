/*
 * The subclass supplies every image, colour and text, the product id and the screen to return to.
 * onCreate applies them, then creates a billing connector that registers only that one product and
 * listens for prices and purchases. The price view is filled only when the connector reports a
 * price for that id. A purchase stores its flag and leaves for the main screen. A restore stores
 * the flag and keeps the screen open.
 */
package core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.aemerse.iap.DataWrappers;
import com.aemerse.iap.IapConnector;
import com.aemerse.iap.PurchaseServiceListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import core.utils.MyCache;
import my.core.R;

/**
 * The remove-ads purchase screen. Pay asks the billing connector to buy getProductID(); a purchase
 * or restore is recorded under the product id (the flag the ad code reads). Close opens
 * getClassMain() and finishes.
 */
public abstract class IAPActivity extends AppCompatActivity {
    /**
     * Created in onCreate, where its listener is attached; the pay button uses it afterwards.
     */
    private IapConnector iapConnector;

    protected abstract int getImageResIcClose();

    protected abstract int getDBackground();

    // 0: no logo.
    protected abstract int getImageLogoIAP();

    // null: no title.
    protected abstract String getProductTitle();

    protected abstract String getDescription();

    protected abstract int getDesTextColor();

    protected abstract int getButtonPayBackgroud();

    protected abstract int getButtonPayTextColor();

    protected abstract Class<?> getClassMain();

    protected abstract String getProductID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_iap);
        // The description colour is also used for the title and the price.
        int textColor = ContextCompat.getColor(this, getDesTextColor());
        findViewById(R.id.core_root).setBackgroundResource(getDBackground());
        ((ImageView) findViewById(R.id.core_close_icon)).setImageResource(getImageResIcClose());
        // When the subclass returns 0, the logo keeps the state the layout gives it.
        if (getImageLogoIAP() != 0) {
            ImageView logo = findViewById(R.id.core_logo);
            logo.setImageResource(getImageLogoIAP());
            logo.setVisibility(View.VISIBLE);
        }
        if (getProductTitle() != null) {
            TextView title = findViewById(R.id.core_title);
            title.setText(getProductTitle());
            title.setTextColor(textColor);
            title.setVisibility(View.VISIBLE);
        }
        TextView description = findViewById(R.id.core_description);
        description.setText(getDescription());
        description.setTextColor(textColor);
        TextView price = findViewById(R.id.core_price);
        price.setTextColor(textColor);
        Button pay = findViewById(R.id.core_pay);
        pay.setBackgroundResource(getButtonPayBackgroud());
        pay.setTextColor(ContextCompat.getColor(this, getButtonPayTextColor()));

        // Only getProductID() is registered; the other two lists are empty.
        iapConnector = new IapConnector(this, Arrays.asList(getProductID()), Collections.emptyList(), Collections.emptyList());
        iapConnector.addPurchaseListener(new PurchaseServiceListener() {
            @Override
            public void onPricesUpdated(Map<String, DataWrappers.ProductDetails> iapKeyPrices) {
                // Only the configured product's price is shown. When it is missing from the map,
                // the price view keeps its layout state.
                DataWrappers.ProductDetails details = iapKeyPrices.get(getProductID());
                if (details != null) {
                    price.setText(details.getPrice());
                    price.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
                // The flag name is the sku the purchase reports, not a value read from
                // getProductID().
                MyCache.putBooleanValueByName(IAPActivity.this, purchaseInfo.getSku(), true);
                openMain();
            }

            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
                // Unlike a purchase, a restore records the flag but stays on this screen.
                MyCache.putBooleanValueByName(IAPActivity.this, purchaseInfo.getSku(), true);
            }
        });

        // Returns at once; the outcome arrives later through the listener above.
        pay.setOnClickListener(v -> iapConnector.purchase(this, getProductID()));
        findViewById(R.id.core_close).setOnClickListener(v -> openMain());
    }

    private void openMain() {
        // Starts a new main screen with no flags, then closes this one.
        startActivity(new Intent(this, getClassMain()));
        finish();
    }
}
