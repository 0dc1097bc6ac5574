package app.adapter;

import app.status.DeliveryTimeUnit;

/**
 * Maps DeliveryTimeUnit ordinals to switch cases: WEEKS is 1, DAYS is 2, and every other unit stays 0.
 */
public abstract class UnitSwitchMap
{

    public static final int $SwitchMap$app$time$PeriodUnit[];

    static 
    {
        $SwitchMap$app$time$PeriodUnit = new int[DeliveryTimeUnit.values().length];
        // NoSuchFieldError is ignored, so a missing constant just leaves its slot at 0.
        try
        {
            $SwitchMap$app$time$PeriodUnit[DeliveryTimeUnit.WEEKS.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$app$time$PeriodUnit[DeliveryTimeUnit.DAYS.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) { }
    }
}
