package product.clicklabs.jugnoo.newui.activity

import product.clicklabs.jugnoo.promotion.PromotionActivity

/**
 * The rewards screen: the offers the user can use, listed and used as on the promotions screen.
 */
class RewardsActivity : PromotionActivity()
