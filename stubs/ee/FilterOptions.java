// Stand-in for the otaliastudios Transcoder's video strategy that draws a filter over the video;
// the byte-copy stand-in engine applies none.
package ee;

import be.FilterProvider;

public class FilterOptions {

    public static class FilterOptionsBuilder {
        public FilterOptionsBuilder setFilterProvider(FilterProvider filterProvider) {
            return this;
        }

        public FilterOptions build() {
            return new FilterOptions();
        }
    }
}
