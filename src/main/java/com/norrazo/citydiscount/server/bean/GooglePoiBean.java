/*
 * Mirrors the nesting of the places answer: results holds the places, each place has a name,
 * vicinity, types and geometry, and geometry wraps a location with lat and lng.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

/**
 * Answer of the places nearby search, in that service's own JSON form.
 */
public class GooglePoiBean {

    private List<PoiResult> results;

    public List<PoiResult> getResults() {
        return results;
    }

    public static class PoiResult {

        private String name;
        private String vicinity;
        private List<String> types;
        private Geometry geometry;

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public List<String> getTypes() {
            return types;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {

        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {

        /**
         * Doubles here, unlike the text coordinates in the other beans, so
         * result.getGeometry().getLocation().getLat() needs no parsing; a null check at each step
         * covers a place without geometry.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
