// Stand-in for the Google Places SDK (not served by the registry): a place's id, name, coordinates and address.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** Holds what its Builder was given; fields never set are null. */
public final class Place {
    private final String id;
    private final String name;
    private final LatLng latLng;
    private final String address;

    private Place(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.latLng = builder.latLng;
        this.address = builder.address;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", latLng=" + latLng + ", address=" + address + "}";
    }

    /** The place fields a request can ask for. */
    public enum Field {
        ID,
        NAME,
        LAT_LNG,
        ADDRESS
    }

    public static final class Builder {
        private String id;
        private String name;
        private LatLng latLng;
        private String address;

        private Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Place build() {
            return new Place(this);
        }
    }
}
