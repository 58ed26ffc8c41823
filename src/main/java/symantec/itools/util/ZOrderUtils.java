package symantec.itools.util;

import java.awt.Component;
import java.awt.Container;

import symantec.itools.lang.OS;

/**
 * Utility Z-ordering functions
 *
 */

public final class ZOrderUtils {

// ==========================================================================
// Class variable definitions

    private static boolean m_IsFirstDrawnOverSecond;

// ==========================================================================
// Class constructor definitions

    static {
        String OSName = System.getProperty("os.name");
        // S = Solaris & SunOS, Kona = Kona JDK, AIX, OSF = Digital OSF
        if (OSName.startsWith("S") || OSName.startsWith("Kona")
                || OSName.startsWith("AIX") || OSName.startsWith("OSF")) {
            m_IsFirstDrawnOverSecond = true;
        } else {
            String javaVendor = System.getProperty("java.vendor");
            boolean javaVendorIsNetscape = javaVendor.startsWith("Netscape");
            String javaVersion = System.getProperty("java.version");
            // Windows java
            if (OS.isWindows() && javaVendorIsNetscape
                    && javaVersion.equals("1.02")) {
                m_IsFirstDrawnOverSecond = true;
            // MAC java
            } else if (OS.isMacintosh() && (javaVendorIsNetscape
                    || javaVendor.startsWith("Apple")
                    && !javaVersion.equals("1.02"))) {
                m_IsFirstDrawnOverSecond = true;
            } else {
                m_IsFirstDrawnOverSecond = false;
            }
        }
    }

    // prevent instantiations
    private ZOrderUtils() {}

// ==========================================================================
// Class method definitions

    /*
        Some platforms (SPARC, KONA, AIX, Digital OSF)
            (first drawn) CARD1, CARD2, CARD3, CARD4 (last drawn)
            components added to panel are drawn in the order added to panel
        All others
            (first drawn) CARD1, CARD2, CARD3, CARD4 (last drawn)
            swing components added to panel are painted in reverse order added
            subclasses of awt components added are drawn in the order added

        @return     true if components added to a Panel are painted in the order
                    they are added to the Panel.

        The consequence of reverse Z-ordering is that drawing over awt
        components is often lost.
    */

    public static boolean isFirstDrawnOverSecond() {

        return m_IsFirstDrawnOverSecond;
    }

    /*
        @return     true if we are running in an environment where the Z-order
                    is opposite of the Sun norm.
    */

    public static boolean isSecondDrawnOverFirst() {

        return !m_IsFirstDrawnOverSecond;
    }

    /*
        @param  container   The container to reverse the Z-order of.  Those
                            components that are Containers will have their
                            Z-order reversed by recursion.
    */

    public static void reverseContainersZOrder(Container container) {

        Component[] components   = container.getComponents();

        int numComponents   = components.length;

        for (int i = components.length - 1; i >= 0; i--) {
            Component   component   = components[i];

            // moved in place, so the layout keeps its constraints
            container.setComponentZOrder(component, numComponents - 1 - i);

            if (component instanceof Container) {
                reverseContainersZOrder((Container) component);
            }
        }
    }

    /*
        @param  container           The container to preserve Z-order.  Those
                                    components that are Containers will have
                                    their Z-order preserved by recursion.

        @param  assumedFirstDrawnOverSecond
                                    The Z-order the container was built for:
                                    true if the first drawn is assumed to be
                                    drawn over the second.

        @return     Whether we did in fact have to reverse Z-ordering
    */

    public static boolean assumeZOrder(Container container,
            boolean assumedFirstDrawnOverSecond) {

        if (assumedFirstDrawnOverSecond == isFirstDrawnOverSecond()) {

            return false;
        } else {
            reverseContainersZOrder(container);

            return true;
        }
    }
}
