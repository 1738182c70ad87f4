// Stand-in for Google Play Billing (not served by the registry): the product details found by a query (never null, may be empty).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductDetailsResult {

    private final List<ProductDetails> productDetailsList;

    public ProductDetailsResult(List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList == null
                ? Collections.<ProductDetails>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(productDetailsList));
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }

    @Override
    public String toString() {
        return "ProductDetailsResult{productDetailsList=" + productDetailsList + "}";
    }
}
