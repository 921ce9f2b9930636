// Stand-in for the video filter (a GL shader) that FilterOptions draws; this host has no GL.
package be;

public class FilterProvider {
}
