/*
 * Builds a BonusCategory from the bonus arguments by passing on the section name, title and period
 * start and end dates. The style is CategoryStyle.Etos when isEtosStyle is set and
 * CategoryStyle.Bonus otherwise.
 */
package bonus3

import app.bonus.category.BonusCategory
import app.bonus.category.CategoryStyle
import app.evmetix.BonusArgsHolder

public class BonusRequestMapper : BonusArgsHolder {
    public override fun createCategory(args: app.evmetix.BonusArgsHolder.BonusArgs): app.bonus.category.BonusCategory {
        return BonusCategory.create(args.sectionName, args.sectionTitle, if (args.isEtosStyle) CategoryStyle.Etos else CategoryStyle.Bonus, args.periodStartDate, args.periodEndDate)
    }
}
