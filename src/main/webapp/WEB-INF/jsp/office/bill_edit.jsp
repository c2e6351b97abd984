<%@ include file="nav.jspf" %>
<h1>Bill <s:property value="bill.no"/></h1>
<form action="bill_execute.action" method="post">
  <s:hidden name="bill.id"/><s:hidden name="bill.thumbnail"/><s:if test="bill.note != null"><s:hidden name="bill.note"/></s:if>
  <p>No <s:textfield name="bill.no"/></p>
  <p>Customer <s:select name="bill.customerId" value="bill.customer.id" list="customerList" listKey="id" listValue="name + ' ' + cellphone"/></p>
  <p>Product <s:select name="bill.productId" value="bill.product.id" list="genericManager.productList" listKey="id" listValue="name"/></p>
  <p>Total price <s:textfield name="bill.totalPrice"/> Shipping fee <s:textfield name="bill.sfee"/></p>
  <p>Pickup <s:select name="bill.pickup" list="pickupList" listKey="value" listValue="value" emptyOption="true"/></p>
  <p>Confirmed <s:checkbox name="bill.check1"/> Complete <s:checkbox name="bill.complete"/></p>
  <p>Noted at <s:textfield name="noteTime"/> (yyyy-MM-dd HH:mm:ss)</p>
  <button>Save</button> <button name="delete" value="delete">Delete</button>
</form>
<s:if test="bill.id != null">
<form action="bill_save1.action" method="post">
  <s:hidden name="bill.id"/><s:if test="bill.note != null"><s:hidden name="bill.note"/></s:if><input type="hidden" name="bill.complete" value="true">
  <button>Complete and notify the customer</button> <a href="../billZip.action?bill.id=<s:property value="bill.id"/>">Zip the photos</a>
</form>
<table border="1">
  <tr><th>Photo</th><th>Size</th><th>Copies</th><th>Style</th><th>File</th></tr>
  <s:iterator value="getPictureListByBillId(bill.id)">
    <tr><td><img src="../thumbs/<s:property value="bill.thumbnail"/>/<s:property value="sn"/>.jpg" height="60"> <s:property value="sn"/></td>
      <td><s:property value="size.width"/>X<s:property value="size.height"/></td><td><s:property value="copies"/></td>
      <td><s:property value="sty.name"/></td><td><s:property value="rename"/></td></tr>
  </s:iterator>
</table>
</s:if>
