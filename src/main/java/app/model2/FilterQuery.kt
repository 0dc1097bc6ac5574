package app.model2

/**
 * A location search filter built from the checked filter items (FilterClickListener). Each
 * condition is a raw SQL boolean expression, empty when nothing of its kind was checked;
 * postalFacilities tells which of the five facility kinds to search (0 post offices, 1 iPostal 24h,
 * 2 lift points, 3 PS24, 4 admin points).
 */
class FilterQuery {
    @JvmField var districtCondition: String = ""
    @JvmField var postServiceCondition: String = ""
    @JvmField var workingHourCondition: String = ""
    @JvmField var workingHourNullCondition: String = ""
    @JvmField var workingHourCollCondition: String = ""
    @JvmField var postalFacilities: BooleanArray = BooleanArray(5)
}
