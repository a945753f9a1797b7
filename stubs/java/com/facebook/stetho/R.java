// Stand-in for the resource class of the Stetho library (com.facebook.stetho), not the library
// itself. Some project files import this R; as in a merged Android build, its ids are the app's.
package com.facebook.stetho;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int image = net.appmodule.osnatelTV.R.id.image;
        public static final int text = net.appmodule.osnatelTV.R.id.text;
        public static final int title = net.appmodule.osnatelTV.R.id.title;
    }
}
