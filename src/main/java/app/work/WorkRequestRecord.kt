/*
 * Groups a work request's UUID, its WorkSpec and its ordered tag set.
 */
package app.work

import androidx.work.impl.model.WorkSpec
import java.util.UUID

class WorkRequestRecord(
    val id: UUID,
    val workSpec: WorkSpec,
    val tags: LinkedHashSet<String>,
)
