// Stand-in for the otaliastudios Transcoder's video strategy that draws a filter over the video;
// the byte-copy stand-in engine applies none.
package ee;

import be.FilterProvider;

public class FilterOptions {
    private final FilterProvider filterProvider;

    FilterOptions(FilterProvider filterProvider) {
        this.filterProvider = filterProvider;
    }

    public static class FilterOptionsBuilder {
        private FilterProvider filterProvider;

        public FilterOptionsBuilder setFilterProvider(FilterProvider filterProvider) {
            this.filterProvider = filterProvider;
            return this;
        }

        public FilterOptions build() {
            return new FilterOptions(filterProvider);
        }
    }
}
