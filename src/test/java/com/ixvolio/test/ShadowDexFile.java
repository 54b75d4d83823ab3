/*
 * Makes ARouter's scan of dex entries return the route classes found on the class path when
 * running under Robolectric. loadDex builds a DexFile through the empty constructor, so no file is
 * ever opened or read. entries looks up every class-path root that holds the routes directory,
 * whether a folder or a jar, and passes each path to add. add keeps only the class files directly
 * inside that directory. The names come back sorted and without duplicates, and close has nothing
 * to release.
 */
package com.ixvolio.test;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * The host's part of ARouter's start under Robolectric: there are no dex files, so the "dex" lists
 * the route classes (package com.alibaba.android.arouter.routes) found on the class path.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        // Calling the constructor runs the shadowed no-op one, so the source path is only carried
        // along; the output path and flags are ignored.
        return ReflectionHelpers.callConstructor(DexFile.class, ClassParameter.from(String.class, sourcePathName));
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Set<String> names = new TreeSet<>();
        // Returns one URL per class-path root that contains the directory, so routes spread over
        // several jars or folders are all collected.
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                // list returns null when the path is not a readable directory; that root then adds
                // nothing.
                String[] files = new File(url.getPath()).list();
                for (String file : files == null ? new String[0] : files) {
                    add(names, ROUTES + "/" + file);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                // Every entry of the jar is offered, and add drops those outside the routes
                // directory.
                for (JarEntry entry : Collections.list(jar.entries())) {
                    add(names, entry.getName());
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void add(Set<String> names, String path) {
        // For example, com/alibaba/android/arouter/routes/Foo.class becomes
        // com.alibaba.android.arouter.routes.Foo, while a file in a subfolder below it, or one not
        // ending in .class, is skipped.
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class") && !path.substring(ROUTES.length() + 1).contains("/")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
