/*
 * Base for fragment container errors, carrying the offending fragment.
 */
package container

import androidx.fragment.app.Fragment

abstract class FragmentContainerException(
    @JvmField val fragment: Fragment,
    message: String?,
) : RuntimeException(message)
