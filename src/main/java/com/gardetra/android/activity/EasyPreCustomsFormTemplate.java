package com.gardetra.android.activity;

/**
 * Activity template for the easy pre-customs form screens
 */

public class EasyPreCustomsFormTemplate extends ActivityTemplate
{
}
