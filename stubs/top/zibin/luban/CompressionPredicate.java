// Stand-in for Luban (not served): decides which files are compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
